/*
 * Runs under Robolectric to check the packaged resources: the application label and theme, that
 * each id in the R classes names and loads a matching resource, and that chosen values read back
 * as the literals written here.
 */
package io.github.norbezo.poolnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appStartsWithItsLabelAndTheme() {
        assertEquals(res.getString(R.string.app_name),
                app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
    }

    @Test
    public void everyIdInRNamesAResourceOfItsTypeAndName() throws Exception {
        // Each nested class of R is one resource type, and its simple name doubles as the type key
        // passed to load.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                // Entry names may contain dots that R fields spell as underscores, so a style
                // entry Theme.App.SplashScreen must match the field Theme_App_SplashScreen.
                assertEquals(type.getSimpleName() + "/" + field.getName(), res.getResourceTypeName(id)
                        + "/" + res.getResourceEntryName(id).replace('.', '_'));
                load(type.getSimpleName(), id);
            }
        }
    }

    private void load(String type, int id) throws Exception {
        switch (type) {
            case "color": res.getColor(id, null); break;
            // Drawables and mipmaps must also be non-null; the other types only need to load
            // without throwing.
            case "drawable": case "mipmap": assertNotNull(res.getDrawable(id, null)); break;
            case "integer": res.getInteger(id); break;
            case "raw": res.openRawResource(id).close(); break;
            case "string": res.getString(id); break;
            case "style": res.newTheme().applyStyle(id, true); break;
            // Any R type without a case here fails the test, so a new resource type needs its own
            // loader.
            default: fail("no resource type " + type);
        }
    }

    @Test
    public void valuesComeBackAsWritten() {
        assertEquals("poolnode", res.getString(R.string.app_name));
        assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
        assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
        assertEquals(0xFF1E88E5, res.getColor(R.color.colorPrimary, null));
        Resources.Theme splash = res.newTheme();
        splash.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedValue primary = new TypedValue();
        // Passing true follows references, so data holds the final colour rather than a reference
        // id.
        splash.resolveAttribute(android.R.attr.colorPrimary, primary, true);
        assertEquals(0xFF1E88E5, primary.data);
    }
}
