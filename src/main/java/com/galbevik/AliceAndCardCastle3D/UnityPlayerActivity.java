/*
 * Adds nothing; all behavior comes from UnityPlayerNativeActivity.
 */
package com.galbevik.AliceAndCardCastle3D;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {

}
