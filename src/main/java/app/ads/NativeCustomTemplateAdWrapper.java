/*
 * Holds a custom-template native ad. During construction it unwraps the ad's context and, if that
 * succeeds, sends back a ClickableContext built on it through performClick. Both remote steps log
 * their failures and continue, so remote errors never abort construction. getTemplateId returns
 * null when its remote call fails.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import wrapper.ClickableContext;

import logging.AdLog;

import dynamic.ObjectWrappers;

public final class NativeCustomTemplateAdWrapper {
    private final NativeCustomTemplateAd ad;

    public NativeCustomTemplateAdWrapper(NativeCustomTemplateAd ad) {
        this.ad = ad;

        Context context;
        try {
            // keeps the RemoteException handler valid when no call below declares it
            if (false) {
                throw (RemoteException) null;
            }
            // A null ad throws NullPointerException here. It is caught, context is left null, and
            // the click step is skipped, though the field already holds the null ad.
            context = (Context) ObjectWrappers.unwrap(ad.getWrappedContext());
        } catch (NullPointerException | RemoteException e) {
            AdLog.error("", e);
            context = null;
        }

        if (context != null) {
            // The ClickableContext is built only from a non-null context and is passed to the ad
            // wrapped.
            ClickableContext clickableContext = new ClickableContext(context);

            try {
                if (false) {
                    throw (RemoteException) null;
                }
                this.ad.performClick(ObjectWrappers.wrap(clickableContext));
            } catch (RemoteException e) {
                AdLog.error("", e);
            }
        }
    }

    public final NativeCustomTemplateAd getAd() {
        return this.ad;
    }

    public final String getTemplateId() {
        String templateId;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            templateId = ad.getTemplateId();
        } catch (RemoteException e) {
            AdLog.error("", e);
            // A null template id tells callers the remote call failed.
            templateId = null;
        }

        return templateId;
    }
}
