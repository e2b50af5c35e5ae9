/*
 * Sends one rank request from onCreate and fills a shared list when the reply arrives. The list
 * starts empty and is given to RankAdapter before the request goes out, so the screen opens blank
 * until RankCallback replaces the contents and notifies the adapter. All four values sent are read
 * from PrefsHelper at that moment and converted to strings, so a null token would be sent as the
 * text "null".
 */
package com.velraRel.maltese;

import app.listeners.ApiService;
import app.listeners.PrefsHelper;
import app.listeners.RankAdapter;
import app.listeners.TranslationApiBuilder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dialogs.MessageDialog;

/**
 * Sends the user's totals (rounds, right and wrong answers) and lists the ranking the server
 * answers, one row with rank and email each.
 */
public final class RankListActivity extends AppCompatActivity {
    /**
     * final, so the adapter and the callback always share the same list object and only its
     * contents change.
     */
    public final ArrayList<GameRankModel> ranks = new ArrayList<>();
    /**
     * Assigned before the request is enqueued, so it is already set when RankCallback uses it.
     */
    public RankAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);

        RecyclerView rankList = findViewById(R.id.rankList);
        rankList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankAdapter(ranks);
        rankList.setAdapter(adapter);

        ApiService apiService = new TranslationApiBuilder().build().create(ApiService.class);
        // The token, the total and the right and wrong counts are sent in that order, each
        // converted with String.valueOf.
        apiService.submitGameRequest(String.valueOf(PrefsHelper.getToken(this)), String.valueOf(PrefsHelper.getTotal(this)),
                String.valueOf(PrefsHelper.getCorrectAnswer(this)), String.valueOf(PrefsHelper.getWrongAnswer(this))).enqueue(new RankCallback(this));
    }

    /**
     * Fills the list from a "success" answer; any other answer or a failure is shown as an error.
     */
    public static final class RankCallback implements Callback<GameRequestModel> {
        public final RankListActivity activity;

        public RankCallback(RankListActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResponse(Call<GameRequestModel> call, Response<GameRequestModel> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            GameRequestModel body = response.body();
            if (body != null && Intrinsics.areEqual(body.getStatus(), "success")) {
                // Clearing and then adding keeps the same list object, so the adapter needs only a
                // notify and no new list.
                activity.ranks.clear();
                activity.ranks.addAll(body.getRank_list());
                activity.adapter.notifyDataSetChanged();
            } else {
                // The HTTP code is shown either way, so a reply of 200 with a status other than
                // "success" reads as "HTTP 200".
                MessageDialog.MessageDialogCompanion.show(activity, "Error", "Ranks are not available (HTTP " + response.code() + ")", 2, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
            }
        }

        @Override
        public final void onFailure(Call<GameRequestModel> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            // Network and parsing failures end here. The message becomes "null" when the exception
            // carries none.
            MessageDialog.MessageDialogCompanion.show(activity, "Error", String.valueOf(t.getMessage()), 2, ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
        }
    }
}
