/*
 * Makes a snapshot request off the main thread, by the activity's snapshotName when no metadata
 * was given and by the metadata otherwise. Back on the main thread, it passes the result's
 * contents to Main.onSnapshotOpened. A null result skips that callback. The progress dialog is
 * closed in either case, and the field is cleared so that later tasks find none.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.os.AsyncTask;

import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

//snapshot open task
class SnapshotApplyTask extends AsyncTask<Void, Void, com.google.android.gms.games.snapshot.k> {

    final Main activity;
    final SnapshotMetadata metadata;

    SnapshotApplyTask(Main activity, SnapshotMetadata metadata) {
        this.activity = activity;
        this.metadata = metadata;
    }

    protected com.google.android.gms.games.snapshot.k doInBackground(Void... params) {
        if (metadata == null) {
            return c_2.s.a(activity.apiClient,
                    activity.snapshotName, true).a();
        } else {
            return c_2.s.a(activity.apiClient,
                    metadata).a();
        }
    }

    protected void applySnapshot (com.google.android.gms.games.snapshot.k snapshot) {
        if (snapshot != null) {
            activity.onSnapshotOpened(snapshot.c());
        }
        //stop progress
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    @Override
    protected void onPostExecute(com.google.android.gms.games.snapshot.k result) {
        applySnapshot(result);
    }
}
