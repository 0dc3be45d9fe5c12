/*
 * Lazy-holder singleton of HttpFunction: the nested holder class builds the one instance when
 * getInstance first touches it.
 */
package com.sellaza.app.funaction;

public class HttpAction extends HttpFunction {

    public static HttpAction getInstance(){
        return HttpActionHolder.instance ;
    }

    private  HttpAction(){}

    private static class HttpActionHolder{
        private static HttpAction instance = new HttpAction();
    }
}
