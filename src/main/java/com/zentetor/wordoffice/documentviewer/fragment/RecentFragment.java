/*
 * Lists the files returned by BookmarkStore.getFiles in a RecyclerView, and shows the rll_no_file
 * view instead when that list is empty. onCreateView keeps the inflated root so that refresh can
 * later look up the same views again. bindViews creates the store and loads the list once per
 * view. updateVisibility then picks between the empty view and a new TimelineFileAdapter, whose
 * row events go to a RecentItemListener built on this fragment.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.activities.AppContext;
import com.zentetor.wordoffice.documentviewer.adapter.TimelineFileAdapter;
import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;
import com.zentetor.wordoffice.documentviewer.listener.FileItemCallbacks;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;

import java.io.File;
import java.util.ArrayList;

public class RecentFragment extends Fragment {

    private BookmarkStore fileStore;
    private ArrayList<File> recentFiles;
    private LinearLayoutManager layoutManager;
    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private TimelineFileAdapter adapter;
    FileActionListener itemListener;
    /**
     * Kept so refresh can find views without being handed one; it is null before onCreateView.
     */
    private View rootView;
    private FileItemCallbacks mainCallback;

    private void bindViews(View rootView) {
        fileStore = new BookmarkStore(AppContext.getInstance());
        recentFiles = new ArrayList<>();
        recentFiles = fileStore.getFiles(AppContext.getInstance());
        layoutManager = new LinearLayoutManager(AppContext.getInstance());
        emptyView = rootView.findViewById(R.id.rll_no_file);
        recyclerView = rootView.findViewById(R.id.rcv_recent);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * A null list leaves every view as it is. An empty list shows the empty view and returns
     * before any adapter is built. Any other list hides the empty view, shows the RecyclerView and
     * wraps the current list in a new adapter.
     */
    private void updateVisibility() {
        if (recentFiles != null && recentFiles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else if (recentFiles != null) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new TimelineFileAdapter(recentFiles, AppContext.getInstance(),
                    new RecentItemListener(this));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs onViewCreated to have run first, since it uses the fileStore set in bindViews and the
     * rootView from onCreateView. It empties the old list, calls getFiles again, and rebuilds the
     * layout manager and adapter from the new result.
     */
    public void refresh() {
        if (recentFiles != null && recentFiles.size() > 0) {
            recentFiles.clear();
        }
        recentFiles = new ArrayList<>();
        recentFiles = fileStore.getFiles(AppContext.getInstance());
        layoutManager = new LinearLayoutManager(AppContext.getInstance());
        emptyView = rootView.findViewById(R.id.rll_no_file);
        recyclerView = rootView.findViewById(R.id.rcv_recent);
        recyclerView.setLayoutManager(layoutManager);
        updateVisibility();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        itemListener = (FileActionListener) context;
        // The host must implement both FileActionListener and FileItemCallbacks, otherwise one of
        // these casts throws ClassCastException.
        mainCallback = (FileItemCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        updateVisibility();
    }


}
