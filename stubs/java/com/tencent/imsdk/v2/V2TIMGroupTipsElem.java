// Stand-in for the Tencent IM SDK (V2TIM): a group tips element (the stand-in sends none).
package com.tencent.imsdk.v2;

public class V2TIMGroupTipsElem extends V2TIMElem {
}
