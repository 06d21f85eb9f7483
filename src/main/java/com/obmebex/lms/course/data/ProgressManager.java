package com.obmebex.lms.course.data;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.gdx.core.progress.ProgressProvider;
import com.obmebex.lib.payment.ApiClient;
import com.obmebex.lib.payment.response.ApiResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's progress: kept by {@link UserDataManager}, saved locally and synced with the game
 * server as the overall progress of the registered providers.
 */
public class ProgressManager {

    private static ProgressManager instance;

    private final List<ProgressProvider> providers = new ArrayList<ProgressProvider>();

    public static ProgressManager getInstance() {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance;
    }

    public ProgressData getProgress() {
        return UserDataManager.getInstance().getProgressData();
    }

    public void saveProgress() {
        UserDataManager.getInstance().saveProgressData();
    }

    public void addProvider(ProgressProvider provider) {
        providers.add(provider);
    }

    /** Sends the overall progress (the sum of the providers') to the game server. */
    public void syncProgress() {
        float progress = 0;
        for (ProgressProvider provider : providers) {
            progress += provider.getProgress();
        }
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("progress", String.valueOf(progress));
        ApiClient.post("/progress/v1/sync", form, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
            }

            @Override
            public void onFailure(ApiResponse response) {
                Gdx.app.log("ProgressManager", "sync failed: " + response.getMessage());
            }
        });
    }
}
