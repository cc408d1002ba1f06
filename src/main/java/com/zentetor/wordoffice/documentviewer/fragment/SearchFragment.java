/*
 * Shows file-search results for a scan rooted at external storage. On view creation it registers a
 * SearchCallback with MainActivity, so the activity's search input drives the queries. The
 * callback hides the empty view, shows progress and starts the scan. The results are displayed
 * through showResults.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zentetor.wordoffice.documentviewer.MainActivity;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.adapter.FileAdapter;
import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;

import java.io.File;
import java.util.ArrayList;

public class SearchFragment extends Fragment {
    RelativeLayout emptyView;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    File rootDir;
    /**
     * Trimmed query text, written by SearchCallback as the input changes.
     */
    String query;
    private PopupWindow progressPopup;
    private FileAdapter adapter;
    FileActionListener listener;

    /**
     * The host must be MainActivity, or this cast throws ClassCastException.
     */
    private void startSearch() {
        ((MainActivity) getActivity()).setSearchFragment(new SearchCallback(this));
    }

    private void bindViews(View rootView) {
        rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        recyclerView = rootView.findViewById(R.id.rcv_recent);
        emptyView = rootView.findViewById(R.id.rll_no_file);
        progressBar = rootView.findViewById(R.id.pgb_loading_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A null list changes nothing. An empty list shows the empty view and leaves the current list
     * in place. A non-empty list gets a new adapter each time, with SearchItemForwarder routing
     * item events.
     */
    void showResults(ArrayList<File> files) {
        if (files != null && files.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else if (files != null) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new FileAdapter(files, 1, getContext(), "",
                    new SearchItemForwarder(this));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FileActionListener.
        listener = (FileActionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        startSearch();
    }

    /**
     * Dismisses the popup only while the activity is not finishing and the popup is showing. Any
     * exception is printed and swallowed.
     */
    final void dismissPopup() {
        try {
            if (!getActivity().isFinishing() && progressPopup != null && progressPopup.isShowing()) {
                progressPopup.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
