/*
 * Shows the favorite entries stored through DatabaseHandler in a ListView. onCreateView and
 * onResume both load them, assign cycling icons, build a new adapter and switch between an
 * empty-state message and the list, so changes made on other screens appear on return. The shared
 * DatabaseManager is initialised in onCreateView and closed in onPause and onDestroyView. A click
 * goes through MainActivity.actionItemClicked and opens ViewContentActivity with the clicked entry
 * and the whole favorites list.
 */
package com.rentano.ymld1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentano.ymld1.adapter.ListContentAdapter;
import com.rentano.ymld1.entity.ContentEntity;
import com.rentano.ymld1.util.Constant;
import com.rentano.ymld1.util.DatabaseHandler;
import com.rentano.ymld1.util.FilterAction;

import java.util.ArrayList;

public class ListFavoriteFragment extends Fragment implements  FilterAction{
    private ListView lvFavorite;
    private ListContentAdapter adapter;
    private ContentEntity selectedContent;
    private ArrayList<ContentEntity> allContents;
    private int columnWidth;
    private int textlength = 0;
    private DatabaseHandler db;
    private DatabaseHandler.DatabaseManager dbManager;
    private LinearLayout li;
    private TextView txt_no;
    private int[] resContentIcon = { R.drawable.arrow1, R.drawable.arrow2, R.drawable.arrow3, R.drawable.arrow4};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_favorite, container, false);
        setHasOptionsMenu(true);
        lvFavorite = v.findViewById(R.id.lsv_fav);
        txt_no = v.findViewById(R.id.textView1);
        li = v.findViewById(R.id.linear);
        db = new DatabaseHandler(getActivity());
        // DatabaseManager is a single shared INSTANCE; init receives the current activity.
        dbManager=DatabaseHandler.DatabaseManager.INSTANCE;
        dbManager.init(getActivity());

        allContents = db.getAllData();

        setResIconContent();
        adapter = new ListContentAdapter(getActivity(), R.layout.listcontent_item, allContents, columnWidth, true,allContents,ListFavoriteFragment.this);
        lvFavorite.setAdapter(adapter);


        // With no favorites the message shows and the list container is made invisible, which
        // hides it but keeps its layout space.
        if (allContents.size() == 0) {
            txt_no.setVisibility(View.VISIBLE);
            li.setVisibility(View.INVISIBLE);

        }
        else{
            txt_no.setVisibility(View.INVISIBLE);
            li.setVisibility(View.VISIBLE);
        }
        lvFavorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, final int tempPosition, long arg3) {
                MainActivity main = (MainActivity) getActivity();
                main.actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {

                        // The adapter is built on this same list, so the clicked position indexes
                        // into it. The field is read at click time, so it sees the list from the
                        // latest onResume.
                        selectedContent = allContents.get(tempPosition);
                        Intent intent = new Intent(getActivity(),
                                ViewContentActivity.class);
                        intent.putExtra(Constant.KEY_CONTENT_TITLE, selectedContent);
                        intent.putParcelableArrayListExtra(
                                Constant.KEY_LIST_ALLCONTENT, allContents);
                        startActivityForResult(intent,
                                11);
                    }
                });
            }
        });
        return v;
    }

    /**
     * Icons cycle through the four drawables; for example, six favorites get indices 0, 1, 2, 3,
     * 0, 1.
     */
    private void setResIconContent() {
        int idPostion = 0;
        for (ContentEntity objContent : allContents) {
            if (idPostion > 3) {
                idPostion = 0;
            }
            objContent.setResIcon(resContentIcon[idPostion]);
            idPostion++;
        }


    }

    @Override
    public void onDestroyView() {        
        // The check keeps a second close from happening when onPause has already closed the
        // database.
        if(!dbManager.isDatabaseClosed()){
            dbManager.closeDatabase();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!dbManager.isDatabaseClosed()){
            dbManager.closeDatabase();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database on every resume and rebuilds the adapter, so the view matches
        // the stored favorites.
        allContents = db.getAllData();
        setResIconContent();
        adapter = new ListContentAdapter(getActivity(), R.layout.listcontent_item, allContents, columnWidth, true,allContents,ListFavoriteFragment.this);
        lvFavorite.setAdapter(adapter);

        if (allContents.size() == 0) {
            txt_no.setVisibility(View.VISIBLE);
            li.setVisibility(View.INVISIBLE);

        }
        else{
            txt_no.setVisibility(View.INVISIBLE);
            li.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doFilter(int modeFilter) {

    }


    @Override
    public void setCurrentListContent(ArrayList<ContentEntity> currentListContent) {

    }
}
