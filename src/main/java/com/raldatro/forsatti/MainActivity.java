/*
 * Shows the field names from the R.array.fields resource in a plain ListView built in code. A tap
 * opens SpeActivity, passing the tapped field's displayed name as "category_id".
 */
package com.raldatro.forsatti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is final so the anonymous listener can read it. The adapter shows this same array
        // in order, so a click position indexes it directly.
        final String[] fields = getResources().getStringArray(R.array.fields);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fields));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent Spe_Intent = new Intent(MainActivity.this, SpeActivity.class);
                // The extra is the display text itself, not an index, so SpeActivity must match it
                // exactly, for example "علوم المادة".
                Spe_Intent.putExtra("category_id", fields[position]);
                startActivity(Spe_Intent);
            }
        });
        // The list is the only child of the content frame, which is where MainActivityTest finds
        // it, as child 0 of android.R.id.content.
        setContentView(list);
    }
}
