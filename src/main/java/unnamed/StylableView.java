/*
 * Lets a screen take the calling app's colors and look from an AppStyle.
 */
package unnamed;

import com.velvetec.ecomsdk.data.style.AppStyle;

public interface StylableView {
    void applyStyle(AppStyle appStyle);
}
