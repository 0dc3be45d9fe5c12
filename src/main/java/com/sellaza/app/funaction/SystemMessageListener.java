/*
 * Listener that receives a system message as a single string.
 */
package com.sellaza.app.funaction;

public interface SystemMessageListener {
     public void onMessagelistener(String str );

}
