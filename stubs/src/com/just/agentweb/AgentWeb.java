// Stand-in for AgentWeb 4.x (com.just.agentweb): not the library, a small working replacement written
// from this app's calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A WebView put into a parent view, with a thin progress bar on top, JavaScript on and links opening
 * inside it. Made by the chain
 * with(activity).setAgentWebParent(parent, lp).useDefaultIndicator().createAgentWeb().ready().go(url).
 */
public class AgentWeb {

    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;

    AgentWeb(WebCreator webCreator) {
        this.webCreator = webCreator;
        this.jsInterfaceHolder = new JsInterfaceHolder(webCreator.getWebView());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The web view will fill parent, added with these layout params. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** A thin progress bar over the top edge shows how far the page has loaded. */
        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(this, true);
        }
    }

    public static class CommonBuilder {
        private final IndicatorBuilder target;
        private final boolean indicator;

        CommonBuilder(IndicatorBuilder target, boolean indicator) {
            this.target = target;
            this.indicator = indicator;
        }

        /** Makes the web view and puts it into the parent. */
        public PreAgentWeb createAgentWeb() {
            WebCreator creator = new WebCreator(target.activity, indicator);
            target.parent.addView(creator.getLayout(), target.layoutParams);
            return new PreAgentWeb(new AgentWeb(creator));
        }
    }
}
