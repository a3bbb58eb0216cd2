/*
 * Binder callback that receives a custom template ad and a string on a click.
 */
package app.ads;

import android.os.IInterface;

public interface CustomClickListener extends IInterface {
    void onCustomClick(NativeCustomTemplateAd nativeCustomTemplateAd, String str);
}
