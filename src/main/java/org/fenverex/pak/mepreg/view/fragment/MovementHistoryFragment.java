package org.fenverex.pak.mepreg.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.fenverex.pak.mepreg.account.MovementApi;
import org.fenverex.pak.mepreg.helper.interfaces.ResponseCallback;
import org.fenverex.pak.mepreg.helper.message.ErrorResponse;
import org.fenverex.pak.mepreg.model.ApiResponse;
import org.fenverex.pak.mepreg.model.MovementHistory;
import org.fenverex.pak.mepreg.view.activity.MainActivity;
import org.fenverex.pak.mepreg.view.adapter.MovementHistoryAdapter;

/**
 * The first page of tracked movement sessions of a pregnancy (0 for the current one), each row
 * opening to its moves.
 */
public class MovementHistoryFragment extends Fragment implements ResponseCallback {

    private RecyclerView recyclerView;

    public static MovementHistoryFragment newInstance(int pregnancyId) {
        MovementHistoryFragment f = new MovementHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("pregnancyId", pregnancyId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        new MovementApi(this, getActivity()).fetchMovementHistory(1, 1, getArguments().getInt("pregnancyId", 0));
        return recyclerView;
    }

    @Override
    public void onSuccess(ApiResponse response, int webServiceId) {
        if (isAdded()) {
            recyclerView.setAdapter(new MovementHistoryAdapter(getActivity(), (List<MovementHistory>) response.getData()));
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, int webServiceId) {
        if (isAdded()) {
            ((MainActivity) getActivity()).showSnackbar(errorResponse.getMessage(), true);
        }
    }
}
