package app.base.lib.data.web.api;

/**
 * The answer of a web API call, told off the render thread.
 */
public interface Callback<T> {

    void onSuccess(T response);

    void onFailure(Throwable throwable);
}
