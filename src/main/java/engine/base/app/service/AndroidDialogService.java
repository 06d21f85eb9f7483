/*
 * Shows the confirm and loading dialogs as Android dialogs over the activity that Gdx.app is.
 * Every method hands its work to the UI thread with runOnUiThread, so the dialogs are built there
 * whatever thread the caller is on. showLoading and hideLoading share one progress dialog, reused
 * across calls and replaced only when the activity changes.
 */
package engine.base.app.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;

/**
 * The dialogs of {@link DialogService} as Android dialogs over the app's activity.
 */
public class AndroidDialogService implements DialogService {

    /**
     * Created lazily by showLoading and read by hideLoading; it is only touched on the UI thread.
     */
    private ProgressDialog loading;

    @Override
    public void showConfirm(final String title, final String message, final String confirmText, final String cancelText,
                            final Listener listener) {
        // Requires Gdx.app to be the Activity; otherwise this cast throws.
        final Activity activity = (Activity) Gdx.app;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Not cancelable, so the back button can't close it; only the two buttons can, and
                // the listener then hears exactly one of onConfirm or onCancel on the UI thread.
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                        .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onConfirm();
                            }
                        })
                        .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onCancel();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void showLoading(final String text) {
        final Activity activity = (Activity) Gdx.app;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // one loading dialog per activity: an activity started again gets its own
                if (loading == null || loading.getOwnerActivity() != activity) {
                    loading = new ProgressDialog(activity);
                    loading.setOwnerActivity(activity);
                    loading.setCancelable(false);
                }
                // Calling showLoading again while it is shown only swaps the text of the same
                // dialog.
                loading.setMessage(text);
                loading.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        ((Activity) Gdx.app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If showLoading was never called this does nothing; the dismissed dialog is kept
                // for the next showLoading.
                if (loading != null) {
                    loading.dismiss();
                }
            }
        });
    }
}
