// Stand-in for the Tencent IM SDK (V2TIM): a location element (the stand-in sends none).
package com.tencent.imsdk.v2;

public class V2TIMLocationElem extends V2TIMElem {
}
