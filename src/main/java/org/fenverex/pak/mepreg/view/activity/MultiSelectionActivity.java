/*
 * Shows a titled screen whose list is filled with the active Specialization rows returned by the
 * app's DAO. onCreate reads the "title" and "code" intent extras, sets up the toolbar, then passes
 * the code to handleRequestCode. Code 1 starts a worker thread that queries the DAO and posts a
 * new adapter back to the main thread. Any other code, including -1 for a missing extra, leaves
 * the list with no adapter. The home button and back both leave through onBackPressed with a
 * left-to-right transition.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;
import java.util.Objects;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.model.database.entity.Specialization;
import org.fenverex.pak.mepreg.view.adapter.MultiSelectionAdapter;

public class MultiSelectionActivity extends AppCompatActivity {

    TextView toolbarTitle;

    TextView toolbarAction;

    Toolbar toolbar;

    String title;
    private int requestCode;

    RecyclerView recyclerView;

    ProgressBar progressBar;

    LinearLayout parentLayout;

    /**
     * Written by the worker thread in loadItems and handed to the adapter built there; it stays
     * null until that query returns.
     */
    private List<Specialization> items;

    /**
     * Only code 1 starts a load; other values fall through the switch with no load and no error.
     */
    private void handleRequestCode(int code) {

        switch (code) {
            case 1:
                loadItems();
                break;
        }
    }

    private void loadItems() {

        // Items are read from the database off the main thread, and the list is set on it
        Runnable task = new Runnable() {

            @Override
            public void run() {

                items = AppController.getInstance().getSpecializationDao().getActiveSpecializations();

                RecyclerView.Adapter<MultiSelectionAdapter.MultiSelectionViewHolder> adapter = new MultiSelectionAdapter<>(items, MultiSelectionActivity.this);
                // The posted block runs on the main thread, which is busy until onCreate returns,
                // so the layout manager and divider set later in onCreate are already in place
                // when the adapter is attached.
                runOnUiThread(() -> {
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                });
            }
        };

        new Thread(task).start();
    }

    @Override
    public void onBackPressed() {

        // The transition is requested before super.onBackPressed finishes the activity.
        this.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        CommonUtils.setTransparentStatusBar(this);
        setContentView(R.layout.activity_multiselection);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        // Defaults to -1 when the extra is absent, which handleRequestCode ignores.
        requestCode  = getIntent().getIntExtra("code",-1);

        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(title);

        // Called before the layout manager is set; this works because the load only posts its
        // result back to this thread.
        handleRequestCode(requestCode);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);

        toolbarTitle.setSelected(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
