/*
 * Shows a browsable list of files and folders in a fragment, built on the filepicker library's
 * adapter, properties and static marked-item list. reload runs from onViewCreated: it builds fresh
 * state, wires the views and the select, cancel and checkbox listeners, then fills the list for
 * the starting folder. Tapping a folder rebuilds fileItems for that folder with a parent-folder
 * row first. onBackPressed climbs through that first row until the root is reached.
 * Package-private fields such as selectButton, selectLabel, properties and fileListAdapter are
 * read and written by the helper listener classes, so those classes share this state with the
 * fragment.
 */
package com.zentetor.wordoffice.documentviewer.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.controller.adapters.FileListAdapter;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.model.FileListItem;
import com.github.angads25.filepicker.model.MarkedItemList;
import com.github.angads25.filepicker.utils.ExtensionFilter;
import com.github.angads25.filepicker.utils.Utility;
import com.github.angads25.filepicker.widget.MaterialCheckbox;
import com.zentetor.wordoffice.documentviewer.R;
import com.zentetor.wordoffice.documentviewer.listener.BackHandler;

import java.io.File;
import java.util.ArrayList;

public class FilePickerFragment  extends Fragment implements AdapterView.OnItemClickListener, BackHandler {
    /**
     * Host activity, cast in onAttach; SelectClickListener hands it the marked paths.
     */
    DialogSelectionListener selectionListener;
    private View rootView;
    /**
     * Set from getContext in initState, so it is null until the first reload.
     */
    Context context;
    DialogProperties properties;
    /**
     * Rows shown by the adapter. When a parent-folder row is added it sits at index 0, and
     * onBackPressed relies on that.
     */
    private ArrayList<FileListItem> fileItems;
    private TextView dirNameView;
    private TextView titleView;
    private TextView dirPathView;
    private ListView fileList;
    Button selectButton;
    private String titleText = null;
    /**
     * Base text of the select button. It is filled with the choose label when null, and a marked
     * count is appended to it when files are marked.
     */
    String selectLabel = null;
    private String cancelLabel = null;
    private ExtensionFilter extensionFilter;
    /**
     * Created in bindViews over fileItems and notified after each rebuild of the list.
     */
    FileListAdapter fileListAdapter;


    /**
     * Finds the views, gives the select button its empty-state look when nothing is marked,
     * attaches the listeners and creates the adapter. It needs context, properties and fileItems
     * from initState, so it must run after initState.
     */
    private void bindViews(View rootView) {
        fileList = rootView.findViewById(R.id.fileList);
        selectButton = rootView.findViewById(R.id.select);
        // MarkedItemList is static, so marks made earlier can still be present here; the dimmed,
        // hidden state is applied only when the count is zero.
        if (MarkedItemList.getFileCount() == 0) {
            selectButton.setEnabled(false);
            selectButton.setVisibility(View.INVISIBLE);
            int color;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                color = context.getResources().getColor(R.color.colorAccent, context.getTheme());
            else color = context.getResources().getColor(R.color.colorAccent);
            selectButton.setTextColor(Color.argb(128, Color.red(color), Color.green(color),
                    Color.blue(color)));
        }
        dirNameView = rootView.findViewById(R.id.dname);
        titleView = rootView.findViewById(R.id.title);
        dirPathView = rootView.findViewById(R.id.dir_path);
        Button cancelButton = rootView.findViewById(R.id.cancel);
        if (cancelLabel != null) cancelButton.setText(cancelLabel);

        selectButton.setOnClickListener(new SelectClickListener(this));


        cancelButton.setOnClickListener(new CancelClickListener(this));

        fileListAdapter = new FileListAdapter(fileItems, context, properties);
        // Checkbox changes are reported to CheckedItemNotifier, which keeps the select button's
        // state and label in step with the count.
        fileListAdapter.setNotifyItemCheckedListener(new CheckedItemNotifier(this));
        fileList.setAdapter(fileListAdapter);
        updateTitleVisibility();
    }

    /**
     * Chooses the starting folder and refills the list. It opens the offset folder, with a parent
     * row, when offset lies below root. It opens error_dir when root is missing or not a folder.
     * Otherwise it opens root itself.
     */
    private void refreshList() {
        selectLabel = selectLabel == null ? context.getResources().getString(R.string.choose_button_label) : selectLabel;
        selectButton.setText(selectLabel);
        fileItems.clear();
        File directory;
        // For example, with root /sdcard and offset /sdcard/Docs the list opens in Docs, with a
        // parent row pointing at /sdcard.
        if(properties.offset.isDirectory() && isInSubdirectory()){
            directory = new File(properties.offset.getAbsolutePath());
            FileListItem fileListItem = new FileListItem();
            fileListItem.setFilename(context.getString(R.string.label_parent_dir));
            fileListItem.setDirectory(true);
            fileListItem.setLocation(directory.getParentFile().getAbsolutePath());
            fileListItem.setTime(directory.lastModified());
            fileItems.add(fileListItem);
        }else if(!properties.root.exists() || !properties.root.isDirectory()){
            directory = new File(properties.error_dir.getAbsolutePath());
        }else
            directory = new File(properties.root.getAbsolutePath());
        dirNameView.setText(directory.getName());
        dirPathView.setText(directory.getAbsolutePath());
        updateTitleVisibility();
        // Fills the list with the folder's entries that pass extensionFilter; the returned list
        // replaces fileItems.
        fileItems = Utility.prepareFileListEntries(fileItems, directory, extensionFilter);
        fileListAdapter.notifyDataSetChanged();
        // Row taps are routed to onItemClick.
        fileList.setOnItemClickListener(FilePickerFragment.this);

    }

    /**
     * True when offset's path differs from root's path and contains it as text. For example, with
     * root /sdcard, offset /sdcard/Docs gives true and offset /sdcard gives false.
     */
    private boolean isInSubdirectory() {
        String currentDirectory = properties.offset.getAbsolutePath();
        String rootDirectory = properties.root.getAbsolutePath();
        return !currentDirectory.equals(rootDirectory) && currentDirectory.contains(rootDirectory);
    }

    /**
     * Shows either the title text or the folder name, never both. A non-null titleText hides the
     * name view, and a null one hides the title view. Nothing happens until both views are bound.
     */
    private void updateTitleVisibility() {
        if (titleView != null && dirNameView != null) {
            if (titleText != null) {
                if (titleView.getVisibility() == View.INVISIBLE)
                    titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleText);
                if (dirNameView.getVisibility() == View.VISIBLE)
                    dirNameView.setVisibility(View.INVISIBLE);
            } else {
                if (titleView.getVisibility() == View.VISIBLE)
                    titleView.setVisibility(View.INVISIBLE);
                if (dirNameView.getVisibility() == View.INVISIBLE)
                    dirNameView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces context, properties, the filter and the list with new objects, so every reload
     * starts from a fresh DialogProperties and an empty list.
     */
    private void initState() {
        context = getContext();
        properties = new DialogProperties();
        extensionFilter = new ExtensionFilter(properties);
        fileItems = new ArrayList<>();
    }

    /**
     * The order matters: initState supplies what bindViews needs, and bindViews creates
     * selectButton and the adapter that refreshList uses. It ends by showing any marked count,
     * such as the label plus " (2) " for two marked files, because the static MarkedItemList can
     * keep marks across reloads.
     */
    public void reload() {
        initState();
        bindViews(rootView);
        refreshList();
        selectLabel = selectLabel == null ? context.getResources().getString(R.string.choose_button_label) : selectLabel;
        selectButton.setText(selectLabel);
        int count = MarkedItemList.getFileCount();
        if (count == 0) {
            selectButton.setText(selectLabel);
        } else {
            selectButton.setText(selectLabel + " (" + count + ") ");
        }

    }

    /**
     * Goes up one folder and returns true, or returns false without moving. The target is the
     * location of the first row, which is the parent row whenever one was added.
     */
    @Override
    public boolean onBackPressed() {
        String currentDirectory = dirNameView.getText().toString();
        if( fileItems.size() > 0){
            FileListItem listItem = fileItems.get(0);
            File directory = new File(listItem.getLocation());
            // The root is recognised by name alone. When the shown folder name equals root's name,
            // or the target can't be read, nothing changes. For example, showing /sdcard/Docs/A
            // moves to /sdcard/Docs and adds a parent row to /sdcard, because Docs is not the
            // root's name.
            if(!currentDirectory.equals(properties.root.getName()) && directory.canRead()) {
                dirNameView.setText(directory.getName());
                dirPathView.setText(directory.getAbsolutePath());
                fileItems.clear();

                if(!directory.getName().equals(properties.root.getName())) {
                    FileListItem fileListItem = new FileListItem();
                    fileListItem.setFilename(context.getString(R.string.label_parent_dir));
                    fileListItem.setDirectory(true);
                    fileListItem.setLocation(directory.getParentFile().getAbsolutePath());
                    fileListItem.setTime(directory.lastModified());
                    fileItems.add(fileListItem);
                }
                fileItems = Utility.prepareFileListEntries(fileItems, directory, extensionFilter);
                fileListAdapter.notifyDataSetChanged();
                updateTitleVisibility();
            }else{
                updateTitleVisibility();
                return false;
            }
        }else {
            updateTitleVisibility();
            return false;
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DialogSelectionListener, or this cast throws
        // ClassCastException.
        selectionListener = (DialogSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept so that reload can bind its views from it.
        rootView =  inflater.inflate(R.layout.fragment_pick_file,container, false);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View mView, int position, long id) {
        // Positions beyond the current list are ignored.
        if(fileItems.size() > position) {
            FileListItem fd = fileItems.get(position);
            if(fd.isDirectory()){
                File directory = new File(fd.getLocation());
                // An unreadable folder only shows a toast. A readable one replaces the list the
                // same way onBackPressed does, with a parent row unless the folder's name matches
                // root's.
                if (directory.canRead()) {
                    directory = new File(fd.getLocation());
                    dirNameView.setText(directory.getName());
                    updateTitleVisibility();
                    dirPathView.setText(directory.getAbsolutePath());

                    fileItems.clear();
                    if(!directory.getName().equals(properties.root.getName())) {
                        FileListItem fileListItem = new FileListItem();
                        fileListItem.setFilename(context.getString(R.string.label_parent_dir));
                        fileListItem.setDirectory(true);
                        fileListItem.setLocation(directory.getParentFile().getAbsolutePath());
                        fileListItem.setTime(directory.lastModified());
                        fileItems.add(fileListItem);
                    }
                    fileItems = Utility.prepareFileListEntries(fileItems, directory, extensionFilter);
                    fileListAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(context, R.string.error_dir_access, Toast.LENGTH_SHORT).show();
                }
            }else {
                // A tapped file row is toggled by clicking its checkbox, so marking follows the
                // same path as tapping the checkbox directly.
                MaterialCheckbox checkboxView = mView.findViewById(R.id.file_mark);
                checkboxView.performClick();
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt from fresh state each time the view is created.
        reload();
    }
}
