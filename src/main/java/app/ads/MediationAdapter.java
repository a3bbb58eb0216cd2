/*
 * Contract for a mediation adapter: lifecycle control, several ways to load each ad format,
 * showing of full-screen formats, and getters for info bundles, versions and ad mappers. Contexts
 * always pass as ObjectWrapper rather than Context. The load, show and lifecycle methods declare
 * RemoteException, so an implementation may sit across a process boundary. The info, version,
 * mapper and setter methods do not declare it.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import client.AdRequestParcel;
import client.AdSizeParcel;
import client.VersionInfoParcel;

import dynamic.ObjectWrapper;

import java.util.List;

public interface MediationAdapter extends IInterface {
    /**
     * destroy, pause, resume and stop each declare RemoteException, so callers must handle a
     * failed remote call for each of them.
     */
    void destroy() throws RemoteException;

    /**
     * None of the info getters declare a checked exception, so no RemoteException handler is
     * needed around them.
     */
    Bundle getBannerInfo();

    AdVersion getSdkVersion();

    Bundle getInterstitialInfo();

    MediationAdapterInfo getMediationAdapterInfo();

    NativeCustomTemplateAd getNativeCustomTemplateAd();

    UnifiedNativeAdMapper getUnifiedNativeAdMapper();

    VersionInfoParcel getVersionInfo();

    Bundle getRewardedInfo();

    boolean isInitialized() throws RemoteException;

    ObjectWrapper getView() throws RemoteException;

    void initialize(ObjectWrapper context) throws RemoteException;

    void initializeSdk() throws RemoteException;

    /**
     * Most load methods take a MediationAdapterListener for their results. loadBannerAdFromCache,
     * loadInterstitialFromCache, loadNativeAd, loadNativeAds and loadUnifiedNativeAds do not take
     * one.
     */
    void loadAppOpenAd(ObjectWrapper context, AdRequestParcel request, String parameters, String extra, MediationAdapterListener listener) throws RemoteException;

    void loadBannerAd(ObjectWrapper context, AdRequestParcel request, String parameters, MediationAdapterListener listener) throws RemoteException;

    void loadBannerAdFromCache(AdRequestParcel request, String parameters) throws RemoteException;

    /**
     * The banner variants differ in their inputs: some take an AdSizeParcel, and
     * loadBannerAdWithSize also takes a second string.
     */
    void loadBannerAdFromOptions(ObjectWrapper context, AdSizeParcel size, AdRequestParcel request, String parameters, MediationAdapterListener listener) throws RemoteException;

    void loadBannerAdWithSize(ObjectWrapper context, AdSizeParcel size, AdRequestParcel request, String parameters, String extra, MediationAdapterListener listener) throws RemoteException;

    void loadInterscrollerAd(ObjectWrapper context, AdSizeParcel size, AdRequestParcel request, String parameters, String extra, MediationAdapterListener listener) throws RemoteException;

    void loadInterstitialAd(ObjectWrapper context, AdRequestParcel request, String parameters, MediationAdapterListener listener) throws RemoteException;

    void loadInterstitialFromCache(AdRequestParcel request, String parameters, String extra) throws RemoteException;

    void loadNativeAd(ObjectWrapper context, AdRequestParcel request, String parameters, NativeAdOptions options, String extra) throws RemoteException;

    void loadNativeAds(ObjectWrapper context, NativeAdOptions options, List items) throws RemoteException;

    void loadNativeMappedAd(ObjectWrapper context, AdRequestParcel request, String parameters, String extra, MediationAdapterListener listener, MediationOptions options, List items) throws RemoteException;

    void loadRewardedAd(ObjectWrapper context, AdRequestParcel request, String parameters, MediationAdapterListener listener) throws RemoteException;

    void loadRewardedAdFromCache(ObjectWrapper context, AdRequestParcel request, String parameters, MediationAdapterListener listener) throws RemoteException;

    void loadUnifiedNativeAds(ObjectWrapper context, AdOptions options, List items) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void setContext(ObjectWrapper context);

    void setImmersiveMode(boolean immersive);

    /**
     * Showing is separate from loading; both show methods take only a wrapped context.
     */
    void showInterstitial(ObjectWrapper context) throws RemoteException;

    void showRewardedAd(ObjectWrapper context) throws RemoteException;

    void stop() throws RemoteException;

    AdVersion getAdapterVersion();
}
