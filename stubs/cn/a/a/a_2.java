// Stand-in for the safe JS bridge library's injecting WebChromeClient (shortened name a_2): it
// publishes the public static methods of a scope class to the page under a name, and runs the
// calls that the page sends back through prompt().
package cn.a.a;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class a_2 extends WebChromeClient {

    private final String name;
    private final Class<?> scope;
    private boolean injected;

    public a_2(String name, Class<?> scope) {
        this.name = name;
        this.scope = scope;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl("javascript:" + script());
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        try {
            JSONObject call = new JSONObject(message);
            if (!name.equals(call.optString("scope"))) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            for (Method method : scope.getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                boolean withView = types.length > 0 && types[0] == WebView.class;
                if (!Modifier.isStatic(method.getModifiers())
                        || !method.getName().equals(call.optString("method"))
                        || types.length != count + (withView ? 1 : 0)) {
                    continue;
                }
                Object[] values = new Object[types.length];
                int offset = withView ? 1 : 0;
                if (withView) {
                    values[0] = view;
                }
                for (int i = 0; i < count; i++) {
                    Object arg = args.get(i);
                    Class<?> type = types[i + offset];
                    // Only numbers and strings are converted in this stub. The library also passes
                    // booleans, JSON objects and JS callbacks to the called method.
                    if (type == int.class || type == Integer.class) {
                        arg = ((Number) arg).intValue();
                    } else if (type == long.class || type == Long.class) {
                        arg = ((Number) arg).longValue();
                    } else if (type == double.class || type == Double.class) {
                        arg = ((Number) arg).doubleValue();
                    } else if (type == String.class) {
                        arg = JSONObject.NULL.equals(arg) ? null : String.valueOf(arg);
                    }
                    values[i + offset] = arg;
                }
                Object value = method.invoke(null, values);
                // The page gets the bare return value in this stub, whereas the library's injected
                // client answers with a JSON object that carries a status code and the result.
                result.confirm(value == null ? "" : String.valueOf(value));
                return true;
            }
            result.cancel();
            return true;
        } catch (Exception e) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    private String script() {
        StringBuilder js = new StringBuilder("window.").append(name).append("={");
        for (Method method : scope.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                js.append(method.getName()).append(":function(){return prompt(JSON.stringify({scope:'")
                        .append(name).append("',method:'").append(method.getName())
                        .append("',args:Array.prototype.slice.call(arguments)}));},");
            }
        }
        return js.append("};").toString();
    }
}
