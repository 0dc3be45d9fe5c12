// Stand-in for the Tencent IM SDK (V2TIM): a video element (the stand-in sends none).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
}
