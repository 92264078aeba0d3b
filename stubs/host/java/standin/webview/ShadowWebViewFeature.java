package standin.webview;

import androidx.webkit.WebViewFeature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the provider's feature list (part of {@link WebViewProvider}). */
@Implements(WebViewFeature.class)
public class ShadowWebViewFeature {
    @Implementation
    public static boolean isFeatureSupported(String feature) {
        return WebViewProvider.supported;
    }
}
