/*
 * Shows the lines of the name.txt asset as a tappable list and hands the chosen row to
 * Item_details through the static selectedIndex, not through the Intent, so that field must be set
 * before the screen starts. The recite button opens play_name and passes it no data.
 */
package com.bridetia.namesofallah;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: the 99 names from name.txt in a list. A tap on row i opens Item_details at
 * name i; the button above the list opens the recitation screen.
 */
public class Details extends Activity {

	/** The name Item_details opens at; its first and last buttons write it back. */
	static int selectedIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);

		// One row per line, in file order, so row i, selectedIndex i and name i always refer to
		// the same name.
		List<String> names = new ArrayList<String>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open("name.txt")));
			String line;
			while ((line = br.readLine()) != null) {
				names.add(line);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		ListView list = findViewById(R.id.names_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Written before startActivity, since Item_details takes its starting name from
				// this field when it is created.
				selectedIndex = position;
				startActivity(new Intent(Details.this, Item_details.class));
			}
		});

		findViewById(R.id.recite).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Details.this, play_name.class));
			}
		});
	}
}
