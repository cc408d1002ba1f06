/*
 * Shows the document list held in DocumentScanner.wordFiles as a vertical RecyclerView inside the
 * shared fragment_file layout. onAttach takes the host as the FileActionListener, and
 * onViewCreated builds the list. Row events from TimelineFileAdapter go through
 * WordFilesItemForwarder, which reads this fragment's fileListener and passes click, long-click
 * and menu-click on to the host.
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

import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.adapter.TimelineFileAdapter;
import com.zentetor.wordoffice.documentviewer.ads.DocumentScanner;
import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;

public class WordFilesFragment extends Fragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TimelineFileAdapter adapter;

    /**
     * Package-private so WordFilesItemForwarder can read it; it stays null until onAttach runs.
     */
    FileActionListener fileListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context must implement FileActionListener, otherwise this cast throws
        // ClassCastException and the fragment cannot attach.
        fileListener = (FileActionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_file, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because setupAdapter calls setAdapter on the recyclerView that
        // initViews looks up.
        initViews(view);
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new TimelineFileAdapter(DocumentScanner.wordFiles, getContext(), new WordFilesItemForwarder(WordFilesFragment.this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = view.findViewById(R.id.rcv_recent);
        recyclerView.setLayoutManager(layoutManager);
    }


}
