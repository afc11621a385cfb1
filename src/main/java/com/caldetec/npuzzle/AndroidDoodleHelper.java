/*
 * Implements the game's PlatformBridge on Android. Ad calls go to DoodleAds, while toasts, the
 * network check and the store rating page go through the running AndroidLauncher. It also offers
 * device probes for free storage, total and available RAM, and SDK level, and rolls CPU, RAM, SDK
 * and screen figures into a coarse device quality score. A reward video starts only after a shared
 * click timer in Configuration.gameData passes its threshold, and the pending reward state and
 * start time are recorded first.
 */
package com.caldetec.npuzzle;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.doodlemobile.helper.DoodleAds;
import com.caldetec.PlatformManager;
import com.caldetec.RewardVideoState;
import com.caldetec.assets.Configuration;
import com.caldetec.assets.GameData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import app.bridge.PlatformBridge;

public class AndroidDoodleHelper implements PlatformBridge {

    private static final String TAG = "DoodleHelperAndroid: ";

    // 获取内部存储可用空间（MB）
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory(); // 获取数据目录
        StatFs stat = new StatFs(path.getPath()); // 创建StatFs对象
        long blockSize = stat.getBlockSize(); // 获取每个磁盘块对应字节
        long availableBlocks = stat.getAvailableBlocks(); // 获取可用磁盘块的个数
        // Available blocks times block size gives bytes, and dividing by 1024 twice gives whole
        // MiB. For example, 3,000,000 blocks of 4096 bytes give 11718.
        return (availableBlocks * blockSize) / 1024 / 1024;
    }

    public static long getPhoneAllMemory() {
        String memInfoPath = "/proc/meminfo";
        String firstLine = null;
        BufferedReader reader = null;

        try {
            // Only the first line of /proc/meminfo is read.
            reader = new BufferedReader(new FileReader(memInfoPath), 8);
            firstLine = reader.readLine();
        } catch (FileNotFoundException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Parses the text between the first ':' and the first 'k' of that line, then divides by
        // 1024. For example, "MemTotal: 3891200 kB" gives 3800.
        return Integer.parseInt(firstLine.substring(firstLine.indexOf(':')+1, firstLine.indexOf('k')).trim())/1024L;
    }

    @Override
    public void showInterstitialAd() {
        DoodleAds.D();
    }

    public void showInterstitialAd(String tag) {
        DoodleAds.E(tag);
    }

    @Override
    public void showToast(final String content) {
        AndroidLauncher.getInstance().showToast(content);
    }

    public void checkPhone() {

    }
    @Override
    public int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public void outPut(String eventName, String paramName, String value, boolean isAddEventOnly) {

    }
    @Override
    public boolean isInterstitialAdsReady() {
        return DoodleAds.j();
    }

    @Override
    public boolean isNetworkAvailable() {
        if(NetWorkUtils.isNetWorkAvailable(AndroidLauncher.getInstance().getBaseContext())) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean isVideoAdsReady() {
        return DoodleAds.k();
    }

    /**
     * Buckets each input to 0, 100, 200 or 300, takes the better of the CPU and RAM scores, then
     * the minimum of that, the SDK score and the screen score. Example: cpuFrequency 1100, memory
     * 2800, SDK 25 and 1920x1080 give 100, 200, 200 and 300, so max(100, 200) = 200 and the result
     * is 200.
     */
    public int getPhoneQuality(int cpuFrequency, int memorySize, int sdkInt, int metricsWidth, int metricsHeight) {
        // CPU 权重 0 -- 300
        int cpuQuality = 0;
        if(cpuFrequency < 1000){
            cpuQuality = 0;
        }else if(cpuFrequency < 1200){
            cpuQuality = 100;
        }else if(cpuFrequency < 3000){
            cpuQuality = 200;
        }else{
            cpuQuality = 300;
        }

        // RAM 权重 0 -- 300
        int ramQuality = 0;
        if(memorySize < 1000){
            ramQuality = 0;
        }else if(memorySize < 2560){
            ramQuality = 100;
        }else if(memorySize< 3000){
            ramQuality = 200;
        }else{
            ramQuality = 300;
        }

        int androidQuality = 300;
        if(sdkInt < 18){
            androidQuality = 0;
        }else if(sdkInt < 24){
            androidQuality = 100;
        }else if(sdkInt<26){
            androidQuality = 200;
        }else{
            androidQuality = 300;
        }

        int cpuRamQuality = Math.max(cpuQuality, ramQuality);

        int screenQuality = 100;

        // A screen below 1280x720 pixels keeps 100, which caps the final result at 100.
        if(metricsWidth * metricsHeight < 1280 * 720){

        }else{
            screenQuality = 300;
        }

        int result = Math.min(androidQuality, cpuRamQuality);
        result = Math.min(result, screenQuality);
        return result;
    }

    public long getPhoneAviailMemory(){
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) AndroidLauncher.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // availMem is in bytes, and dividing by 1048576 gives whole MiB.
        return mi.availMem / 1048576;
    }

    @Override
    public void rating() {

        try{
            // The activity start is posted to the UI thread. Exceptions are printed and swallowed,
            // but an OutOfMemoryError is rethrown after it is printed.
            AndroidLauncher.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // The market: URI opens this app's store listing, keyed by the package
                        // name.
                        intent.setData(Uri.parse("market://details?id=" + AndroidLauncher.getInstance().getPackageName()));
                        AndroidLauncher.getInstance().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        throw e;
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBanner(boolean isShow) {
        DoodleAds.C(isShow);
    }

    @Override
    public void showLog(String log) {
        Log.d(TAG, "-----------------DEBUG:showLog: " + log);
    }

    @Override
    public void showVideoAds(RewardVideoState rewardVideoState) {
        // Proceeds only once clickWatchVideoTime reaches 0.4 and then resets it to 0, so repeated
        // taps before it climbs back are ignored. The reward state, flag and start time are stored
        // before the ad is requested.
        if(Configuration.gameData.clickWatchVideoTime >= 0.4f) {
            Configuration.gameData.clickWatchVideoTime = 0;
            PlatformManager.rewardVideoState = rewardVideoState;
            Configuration.gameData.hasShowVideo = true;
            GameData.videoStartTime = System.currentTimeMillis();
            DoodleAds.F();
        }
    }

    @Override
    public void outPut(String eventId, String key, String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
    }

    @Override
    public void billingHandler(int billingType) {

    }

}
