/*
 * Shows the home grid of card kinds and sends a tap to the form for that kind. Three parallel
 * lists share the same position index: the labels in cardlist, the drawables built in onCreate,
 * and the form classes in forms. All three must keep the same order, or a cell would show one
 * card's picture but open another card's form.
 */
package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyvivel.fakeidcard.R;
import com.cyvivel.fakeidcard.adapter.GridAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Home grid: one cell per card kind; a tap opens that card's form.
 */
public class GridActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * These are the labels in display order. AppStartTest repeats this list, so it fails if the
     * list is reordered or renamed.
     */
    static final String[] cardlist = {"College ID", "Credit Card", "Driving Licence", "PAN Card", "Passport", "Voter ID"};
    static final Class<?>[] forms = {CollageActivity.class, CreditcardActivity.class, DrivinglicenseActivity.class,
            PancardActivity.class, PassportActivity.class, VateridActivity.class};
    GridView gridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridactivity);
        ArrayList<Integer> cards = new ArrayList<Integer>(Arrays.asList(R.drawable.card_college, R.drawable.card_creditcard,
                R.drawable.card_driving, R.drawable.card_pancard, R.drawable.card_passport, R.drawable.card_voterid));
        this.gridview = (GridView) findViewById(R.id.gridview);
        this.gridview.setAdapter(new GridAdapter(this, cardlist, cards));
        this.gridview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes forms directly, so a position of six or more would throw
        // ArrayIndexOutOfBoundsException.
        startActivity(new Intent(this, forms[position]));
    }
}
