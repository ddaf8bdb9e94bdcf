/*
 * Checks under Robolectric that the generated data-binding mapper refuses to build a binding when
 * the view's root was inflated from one layout but the binding is requested for another. The
 * mapper is expected to throw IllegalArgumentException rather than return a binding.
 */
package com.fendevia.tarotreading.horoscope.binding;

import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.fendevia.tarotreading.horoscope.DataBinderMapperImpl;
import com.fendevia.tarotreading.horoscope.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data-binding layer's mapper: it builds a binding only for a root that carries its layout's tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingLayerTest {

    /**
     * The layout is inflated through this wrapper so that it resolves against AppTheme rather than
     * against whatever theme the bare application context carries.
     */
    private final Context context =
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void aRootWithAnotherLayoutsTagIsRefused() {
        // The view is inflated without a parent, so the returned view is the layout's own root,
        // and that root is what the mapper inspects.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_numero_info, null, false);
        assertThrows(IllegalArgumentException.class,
            () -> new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_splash));
    }
}
