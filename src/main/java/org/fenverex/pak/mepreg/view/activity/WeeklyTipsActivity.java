/*
 * Lists weekly tips, one per row, under a toolbar showing the "title" extra; the tips arrive in
 * the launching intent as a string list under "list". onCreate sets up the RecyclerView with a
 * vertical layout, the default animator and dividers, but only when the list has at least one
 * entry. Up and back both leave with a slide-out animation.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Objects;

import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.view.adapter.TextListAdapter;

public class WeeklyTipsActivity extends AppCompatActivity {

    TextView toolbarTitle;

    Toolbar toolbar;

    RecyclerView recyclerView;

    String title;
    ArrayList<String> tips;
    TextListAdapter adapter;

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_tips);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        tips = getIntent().getStringArrayListExtra("list");
        setSupportActionBar(toolbar);

        // Null-checked here, so a theme with no action bar skips the back-arrow setup instead of
        // throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setText(title);
        toolbarTitle.setSelected(true);

        // If the extra is missing (null) or empty, the RecyclerView gets no adapter or layout
        // manager and shows nothing.
        if (tips != null && tips.size() > 0) {
            adapter = new TextListAdapter<String>(this, tips);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The divider orientation matches the layout manager, so the lines fall between rows.
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    this, LinearLayoutManager.VERTICAL));

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow reuses onBackPressed, so both ways out get the same exit animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
