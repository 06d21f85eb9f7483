package engine.base.app.service;

/**
 * The system's confirm and loading dialogs over the game.
 */
public interface DialogService {

    void showConfirm(String title, String message, String confirmText, String cancelText, Listener listener);

    void showLoading(String text);

    void hideLoading();

    /**
     * Told which button closed a confirm dialog, off the render thread.
     */
    interface Listener {

        void onConfirm();

        void onCancel();
    }
}
