/*
 * Sends the Android back button to the page in the Capacitor WebView: a script closes an open menu
 * overlay, else the topmost modal's textless button, else goes back in history or to the root
 * path. Only when the script does not report true, or no WebView exists, is the task moved to the
 * background instead of finishing the activity.
 */
package com.sellatec.ai;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    // 返回键时 JS 处理：关闭菜单(点击overlay)、关闭弹窗(点击无文字按钮)、返回上一 SPA 页面/首页
    private static final String BACK_JS =
        "(function(){" +
        "var o=document.querySelector('[data-menu-overlay]');" +
        "if(o){o.click();return true;}" +
        "var m=document.querySelectorAll('.modal-backdrop .modal-content');" +
        "if(m.length){" +
        "var w=m[m.length-1];" +
        "var b=Array.prototype.find.call(w.querySelectorAll('button'),function(x){return !x.textContent.trim();});" +
        "if(b){b.click();return true;}" +
        "}" +
        "var p=location.pathname;" +
        "if(p==='/'||p==='/index.html')return false;" +
        "if(history.length>1){history.back();}else{location.href='/';}" +
        "return true;" +
        "})()";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered enabled and tied to this activity's lifecycle, so it replaces the default
        // back action that would finish the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                WebView webView = getBridge() != null ? getBridge().getWebView() : null;
                if (webView == null) { moveTaskToBack(true); return; }
                webView.evaluateJavascript(BACK_JS, result -> {
                    // The result is the JSON form of the script's return value, so a handled press
                    // gives "true", while false or a script error leads to backgrounding.
                    if (!"true".equals(result)) {
                        moveTaskToBack(true);  // JS 未处理返回（如已在首页），将应用移到后台
                    }
                });
            }
        });
    }
}
