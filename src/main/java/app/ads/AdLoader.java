/*
 * Starts one ad load through a remote ad manager. The constructor only stores its inputs. loadAd
 * gets a manager from the factory for the stored context and ad unit, sets video options and a
 * callback wrapper on it, then sends a request built from the caller's request info. A remote
 * failure is logged as a warning, not thrown.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import appopen.AppOpenAd;

import ads.client.AdManagerApi;
import client.AdManagerApiFactory;
import client.AdRequestInfo;
import client.AdRequestParcelFactory;
import client.AdSizeParcel;
import client.VideoOptionsParcel;

import logging.AdLog;

public final class AdLoader {
    private final ListenerHolder listenerHolder = new ListenerHolder();
    private final Context context;
    private final String adUnitId;
    private final AdRequestInfo request;
    private final int format;
    private final AppOpenAd.AdListener listener;
    private final AdRequestParcelFactory requester;

    /**
     * Holds the manager from the latest loadAd call; it is null before the first call and whenever
     * the factory returned none.
     */
    private AdManagerApi loader;

    public AdLoader(Context context, String adUnitId, AdRequestInfo request, int format, AppOpenAd.AdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.format = format;
        this.listener = listener;
        this.requester = AdRequestParcelFactory.INSTANCE;
    }

    public final void loadAd() {
        try {
            // keeps the RemoteException handler valid when no call below declares it
            if (false) {
                throw (RemoteException) null;
            }
            long requestTime = System.currentTimeMillis();
            AdSizeParcel adSize = AdSizeParcel.createDefault();
            this.loader = AdManagerApiFactory.getInstance().createAdManagerApi(this.context, adSize, this.adUnitId, this.listenerHolder);
            // When the factory gives no manager, the load is dropped with no callback and no log.
            if (this.loader != null) {
                // Format 3 gets no video options; any other format value goes to
                // VideoOptionsParcel unchanged.
                if (this.format != 3) {
                    VideoOptionsParcel videoOptions = new VideoOptionsParcel(this.format);
                    this.loader.setVideoListener(videoOptions);
                }

                AdRequestInfo requestInfo = this.request;
                // This writes into the caller's AdRequestInfo, so one instance shared by several
                // loaders ends up holding the latest load's time.
                requestInfo.setLastRequestTime(requestTime);
                this.loader.setCallbackHandler(new AdListenerWrapper(this.listener, this.adUnitId));
                this.loader.performLoad(this.requester.createRequest(this.context, requestInfo));
            }

        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }
    }

}
