/*
 * Turns a web API interface into a dynamic proxy whose non-Object methods post their arguments as
 * a URL-encoded form and report the parsed answer through the callback in the last argument. The
 * proxy method returns null at once, so the outcome arrives only through that callback.
 */
package app.base.lib.data.web.api;

import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.plugin.payment.ServerRequest;
import com.obmebex.lib.gdx.core.CoreConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Makes clients of web API interfaces: a call m(a0, a1 ..., Callback&lt;R&gt;) of interface X posts
 * the form arg0=a0&amp;arg1=a1 ... to the game server's "/api/X/m" and hands the json answer, read
 * as R, to the callback (off the render thread).
 */
public class ServiceFactory {

    public <T> T create(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals, hashCode and toString run on the factory itself, not on the proxy.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            StringBuilder form = new StringBuilder();
            // The last argument is the callback, so it is left out. For example, query("AB 1", cb)
            // gives arg0=AB+1, and a null argument is sent as the text null.
            for (int i = 0; i < args.length - 1; i++) {
                form.append(i == 0 ? "" : "&").append("arg").append(i).append('=')
                        .append(URLEncoder.encode(String.valueOf(args[i]), StandardCharsets.UTF_8));
            }
            @SuppressWarnings("unchecked")
            final Callback<Object> callback = (Callback<Object>) args[args.length - 1];
            // The answer type is the type argument of the callback parameter, and it must be a
            // plain class, as the cast below requires.
            Type answer = ((ParameterizedType) method.getGenericParameterTypes()[args.length - 1]).getActualTypeArguments()[0];
            final Class<?> answerType = (Class<?>) answer;
            String url = CoreConfig.serverUrl + "/api/" + type.getSimpleName() + "/" + method.getName();
            ServerRequest.post(url, form.toString(), new ServerRequest.TextListener() {
                @Override
                public void onText(String text) {
                    callback.onSuccess(new Json().fromJson(answerType, text));
                }

                @Override
                public void failed(Throwable t) {
                    callback.onFailure(t);
                }
            });
            return null;
        }));
    }
}
