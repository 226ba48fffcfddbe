/*
 * Restores saved level progress in two phases. doInBackground makes a snapshot request by name or
 * by metadata, rebuilds activity.levelData from the returned contents when the status is 0, and
 * returns the status, or 4002 when reading fails. On the main thread, handleResult shows a toast
 * for the three statuses it knows. It then writes each entry of levelData.levels into the
 * mySettings preferences, refreshes the game fragment and closes the progress dialog.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

//snapshot load task
class SnapshotLoadTask extends AsyncTask<Void, Void, Integer> {

    final Main activity;
    final SnapshotMetadata metadata;

    SnapshotLoadTask(Main activity, SnapshotMetadata metadata) {
        this.activity = activity;
        this.metadata = metadata;
    }

    protected Integer doInBackground(Void... params) {
        com.google.android.gms.games.snapshot.k result = null;
        // Metadata whose f() is null is treated like no metadata, so the request goes by
        // snapshotName.
        if (metadata == null || metadata.f() == null) {
            // Open the saved game using its name.
            result = c_2.s.a(activity.apiClient,
                    activity.snapshotName, true).a();
        } else {
            // Open the saved game using its metadata.
            result = c_2.s.a(activity.apiClient,
                    metadata).a();
        }
        // Check the result of the open operation
        if (result.b().f() == 0) {
            // Contents are read only when the status is 0; any other status leaves levelData as it
            // was.
            Snapshot snapshot = result.c();
            if (snapshot != null) {
                try {
                    // If restoring throws, activity.levelData keeps its previous value and the
                    // contents are reported unavailable.
                    restoreFromSnapshot(snapshot);
                } catch (IOException e) {
                    return 4002;
                }
            }
        }
        // Returned as received, including a 0 with no snapshot; only 4000, 4002 and 4005 get a
        // toast later.
        return result.b().f();
    }

    private void restoreFromSnapshot(Snapshot snapshot)
            throws IOException {
        // Load the game data from the Snapshot
        activity.levelData = new LevelData(snapshot.b().d());
    }

    protected void handleResult (Integer status) {

        if (status == 4000){
            Toast.makeText(activity.getBaseContext(),
                    "Error: Snapshot not found", Toast.LENGTH_SHORT).show();
        } else if (status == 4002) {
            Toast.makeText(activity.getBaseContext(),
                    "Error: Snapshot contents unavailable", Toast.LENGTH_SHORT).show();
        } else if (status == 4005) {
            Toast.makeText(activity.getBaseContext(),
                    "Error: Snapshot folder unavailable.", Toast.LENGTH_SHORT).show();
        }

        // Each entry is stored as a string under its own key, so saved levels replace preferences
        // of the same name and other keys stay. apply() queues the write without blocking.
        SharedPreferences.Editor ed = activity.getSharedPreferences("mySettings", Context.MODE_PRIVATE).edit();
        // The copy runs after any status, so after an error it writes whatever levelData already
        // held.
        Set set = activity.levelData.levels.entrySet();
        Iterator it = set.iterator();
        while(it.hasNext()){
            Map.Entry me = (Map.Entry)it.next();
            String key = (String)me.getKey();
            String value = (String)me.getValue();
            //set value of same level to preferences
            ed.putString(key, value).apply();
            activity.gameFragment.refresh();
        }

        //stop progress
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }


    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
   }
}
