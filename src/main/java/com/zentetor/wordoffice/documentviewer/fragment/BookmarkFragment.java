/*
 * Lists bookmarked files. On view creation it builds its own BookmarkStore and reads the list
 * once, then binds it through a TimelineAdapter whose row events go to BookmarkItemForwarder, then
 * loads a native banner. The host context, cast in onAttach, supplies the listener the forwarder
 * reads at each event. reloadFiles lets the host repeat the read and rebinding later. Home button
 * clicks go through HomeClickHandler to homeListener, which the host sets separately.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.activities.AppContext;
import com.zentetor.wordoffice.documentviewer.adapter.TimelineAdapter;
import com.zentetor.wordoffice.documentviewer.ads.AdHelper;
import com.zentetor.wordoffice.documentviewer.ads.BookmarkStore;
import com.zentetor.wordoffice.documentviewer.listener.FileActionListener;
import com.zentetor.wordoffice.documentviewer.listener.FileItemCallbacks;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files held by BookmarkStore and shows an empty-state view when that list is empty. The
 * host context must implement FileActionListener and FileItemCallbacks.
 */
public class BookmarkFragment extends Fragment {

    private RelativeLayout noFileView, adsContainer;
    private RecyclerView recyclerView;
    private TimelineAdapter adapter;
    private ArrayList<File> bookmarks;
    private LinearLayoutManager layoutManager;
    private BookmarkStore bookmarkStore;
    private ImageView homeButton;

    /**
     * Kept from onCreateView so reloadFiles can look views up again outside onViewCreated.
     */
    private View rootView;


    /**
     * Package-private so BookmarkItemForwarder can read it at each row event; set in onAttach.
     */
    FileActionListener fileListener;
    HomeActionListener homeListener;

    private FileItemCallbacks activityListener;


    /**
     * Home taps are dropped while this is null, since HomeClickHandler checks it first.
     */
    public void setHomeListener(HomeActionListener listener) {
        this.homeListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException at attach time if the host context lacks either
        // interface, so a wrong host fails here, not on first tap.
        fileListener = (FileActionListener) context;
        activityListener = (FileItemCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because updateList reads the list and views it sets.
        initViews(view);
        updateList();
        loadAds();
    }

    private void initViews(View view) {

        // The store, list, layout manager and adapter are all built with the application context
        // from AppContext, not the fragment's activity.
        bookmarkStore = new BookmarkStore(AppContext.getInstance());
        bookmarks = new ArrayList<>();
        bookmarks = bookmarkStore.getBookmarks(AppContext.getInstance());

        layoutManager = new LinearLayoutManager(AppContext.getInstance());
        noFileView = view.findViewById(R.id.rll_no_file);
        homeButton = view.findViewById(R.id.img_home);
        adsContainer = view.findViewById(R.id.rll_ads_native_banner);

        recyclerView = view.findViewById(R.id.rcv_recent);
        recyclerView.setLayoutManager(layoutManager);

        // The handler receives the fragment rather than homeListener, so setHomeListener may run
        // before or after this line.
        homeButton.setOnClickListener(new HomeClickHandler(BookmarkFragment.this));

    }

    private void loadAds(){
        // Skipped when the fragment is no longer attached, since getActivity then returns null.
        if (getActivity() != null) AdHelper.loadNativeBanner(getActivity(), adsContainer);
    }

    private void updateList (){
        // An empty list shows the empty-state view and leaves the recycler as it was. A null list
        // changes neither view.
        if (bookmarks != null && bookmarks.size()==0) {
            noFileView.setVisibility(View.VISIBLE);
            return;
        } else if (bookmarks != null){
            // For example three bookmarks hide the empty view, show the recycler and bind a fresh
            // three-row adapter.
            noFileView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, so the recycler always shows the list read
            // most recently.
            adapter = new TimelineAdapter(bookmarks, AppContext.getInstance(), new BookmarkItemForwarder(BookmarkFragment.this));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rereads the store and rebinds the list. rootView must already be set, so call this only
     * after onCreateView.
     */
    public void reloadFiles() {
        if (bookmarks != null && bookmarks.size() > 0) bookmarks.clear();
        bookmarks = new ArrayList<>();
        // bookmarkStore is only set in initViews, so onViewCreated must have run before this call.
        bookmarks = bookmarkStore.getBookmarks(AppContext.getInstance());

        layoutManager = new LinearLayoutManager(AppContext.getInstance());
        // Views are looked up again from rootView rather than reusing the ones initViews found.
        noFileView = rootView.findViewById(R.id.rll_no_file);
        recyclerView = rootView.findViewById(R.id.rcv_recent);
        recyclerView.setLayoutManager(layoutManager);

        updateList();
    }


}
