/*
 * Lets the user pick one appointment type from those stored in the local database and returns the
 * choice to the caller. onCreate reads the title and any preselected type id from the intent.
 * setupRecyclerView then hands a shared list to the adapter and starts a background load that
 * fills that list. Selection state lives in three fields: the load presets them, onToggle updates
 * them on row taps, and submitSelection reads them. Submitting through the done button or toolbar
 * action returns the name and id with RESULT_OK, or shows a snackbar if nothing is selected.
 */
package org.fenverex.pak.mepreg.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.fenverex.pak.mepreg.AppController;
import org.fenverex.pak.mepreg.R;
import org.fenverex.pak.mepreg.model.StatusEntry;
import org.fenverex.pak.mepreg.model.database.entity.SpecializationRecord;
import org.fenverex.pak.mepreg.helper.CommonUtils;
import org.fenverex.pak.mepreg.helper.interfaces.FlagCallback;
import org.fenverex.pak.mepreg.view.adapter.AppointmentTypeAdapter;

public class SelectAppointmentTypeActivity extends AppCompatActivity implements FlagCallback {

    TextView toolbarTitle;
    TextView toolbarAction;
    Toolbar toolbar;
    Button doneBtn;
    RecyclerView recyclerView;
    RelativeLayout parentLayout;

    AppointmentTypeAdapter adapter;
    /**
     * The adapter receives this same list instance, so the load task fills it in place and only
     * needs to notify the adapter.
     */
    public ArrayList<StatusEntry> appointmentTypes;

    /**
     * -1 means nothing is selected. selectedPosition indexes appointmentTypes, while
     * selectedTypeId holds the entry's getCount() value, which is what gets returned to the
     * caller.
     */
    private int selectedPosition = -1;
    private int selectedTypeId = -1;
    private String selectedTypeName = "";
    /**
     * The "selectedTypeId" extra, or -1 when it is absent. It is used once after loading to
     * preselect the matching row.
     */
    int initialTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_appointment_type);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        initialTypeId = getIntent().getIntExtra("selectedTypeId", -1);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up indicator uses the ic_tag_remove drawable. Its tap ends in onBackPressed,
            // which leaves without setting a result.
            getSupportActionBar().setHomeAsUpIndicator(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_tag_remove));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setText(title);
        toolbarTitle.setSelected(true);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        appointmentTypes = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new DividerItemDecoration
                (this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(llm);

        // The activity is passed as the FlagCallback, so row taps come back through onToggle.
        adapter = new AppointmentTypeAdapter(this, appointmentTypes, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The list is empty until this task finishes. The database query runs off the main thread,
        // and the list is filled on the main thread in onPostExecute.
        new LoadAppointmentTypesTask().execute();
    }

    private void showSnackbar(String msg, boolean isErrorSnak) {
        CommonUtils.showSnackbar(this, msg, parentLayout, isErrorSnak);
    }

    private void submitSelection() {
        // selectedTypeId stays -1 until a row is tapped or the initial id is matched after
        // loading.
        if (selectedTypeId != -1) {
            Intent intent = new Intent();
            intent.putExtra("selectedType", selectedTypeName);
            intent.putExtra("selectedTypeId", selectedTypeId);
            setResult(RESULT_OK, intent);
            finish();
        } else
            showSnackbar("Please select at least one appointment type.", true);
    }

    /**
     * Keeps exactly one row active: the previously active row, if any, is switched off and redrawn
     * before the tapped row is switched on. For example, with row 2 active, tapping row 5 makes
     * row 2 inactive, row 5 active and selectedPosition 5. Tapping the active row again leaves it
     * active. The state argument is not used, and index -1 is ignored.
     */
    @Override
    public void onToggle(boolean state, int index) {
        if (index != -1) {
            // An out-of-range index throws from the first get before any field changes. The
            // exception is caught and only logged, so the old selection stays in place.
            try {
                if (selectedPosition != -1) {
                    selectedTypeId = appointmentTypes.get(index).getCount();
                    selectedTypeName = appointmentTypes.get(index).getLabel();

                    appointmentTypes.get(selectedPosition).setActive(false);
                    adapter.notifyItemChanged(selectedPosition);
                    appointmentTypes.get(index).setActive(true);
                    adapter.notifyItemChanged(index);
                } else {
                    selectedTypeId = appointmentTypes.get(index).getCount();
                    selectedTypeName = appointmentTypes.get(index).getLabel();

                    appointmentTypes.get(index).setActive(true);
                    adapter.notifyItemChanged(index);
                }
                selectedPosition = index;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * As an inner class, the task reads and writes the activity's list, adapter and selection
     * fields directly.
     */
    class LoadAppointmentTypesTask extends AsyncTask<Void, Void, List<SpecializationRecord>> {
        @Override
        protected List<SpecializationRecord> doInBackground(Void... voids) {
            return AppController.getInstance().getAppointmentTypeDao().getAll();
        }

        @Override
        protected void onPostExecute(List<SpecializationRecord> specializationRecords) {
            super.onPostExecute(specializationRecords);
            // Clearing first means a repeat run replaces the rows rather than appending
            // duplicates.
            appointmentTypes.clear();
            for (SpecializationRecord record : specializationRecords) {
                StatusEntry ent = new StatusEntry(record.getId(), record.getValue(),
                        record.getId(), 0, false);
                appointmentTypes.add(ent);
            }
            if (appointmentTypes.size() > 0) {
                // Preselect the type passed in by the caller
                if (initialTypeId != -1) {
                    // Only the first entry whose getCount() equals initialTypeId is marked active.
                    // If none matches, nothing is preselected, and submitting still requires a
                    // tap.
                    for (int i = 0; i < appointmentTypes.size(); i++) {
                        StatusEntry entry = appointmentTypes.get(i);
                        if (entry != null) {
                            if (entry.getCount() == initialTypeId) {
                                entry.setActive(true);
                                selectedTypeId = entry.getCount();
                                selectedTypeName = entry.getLabel();
                                selectedPosition = i;
                                break;
                            }
                        }
                    }
                }
                // The adapter is notified only when at least one type was loaded. An empty result
                // leaves it showing the empty list.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the slide-out animation pair before the default back handling finishes the activity
        // without a result.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onViewClicked(View view) {
        // The done button and the toolbar action both submit the selection. Other ids do nothing.
        switch (view.getId()) {
            case R.id.activity_select_appointment_type_done_btn:
            case R.id.toolbar_action:
                submitSelection();
                break;
        }
    }
}
