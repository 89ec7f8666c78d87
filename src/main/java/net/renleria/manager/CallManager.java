/*
 * Process-wide holder for three replaceable callback slots; call, showHot and hideHot forward to
 * whichever callback is currently registered and do nothing when its slot is empty. getInstance
 * creates the single instance lazily with double-checked locking on the class.
 */
package net.renleria.manager;

public class CallManager {

    /**
     * Receives call(), showHot() and hideHot(); registering a new one replaces the previous one.
     */
    private CallInterface callInterface;
    private MultipleParamInterface multipleParamInterface;
    public static CallManager instance;
    private SignalCallInterface signalCallInterface;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops a thread that
     * waited on the lock from building a second one.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            synchronized(CallManager.class){
                if(instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    public void setCallInterface(CallInterface callInterface) {
        this.callInterface = callInterface;
    }

    public void setMultiple(MultipleParamInterface multipleParamInterface){
        this.multipleParamInterface = multipleParamInterface;
    }

    /**
     * Despite its name this only registers the callback; call(Object, boolean) is what invokes it.
     */
    public void signalCallBack(SignalCallInterface signalCallInterface){
        this.signalCallInterface = signalCallInterface;
    }

    public void call(){
        if(callInterface != null){
            callInterface.callBack();
        }
    }

    /**
     * This overload reaches signalCallInterface rather than callInterface, passing obj and isFirst
     * through unchanged.
     */
    public void call(Object obj,boolean isFirst){
        if(signalCallInterface != null){
            signalCallInterface.callBack(obj,isFirst);
        }
    }

    public void showHot(){
        if(callInterface != null){
            callInterface.showHot();
        }
    }

    public void hideHot(){
        if(callInterface != null){
            callInterface.hideHot();
        }
    }

    public interface SignalCallInterface{
        void callBack(Object object,boolean isFirst);
    }

    public interface CallInterface{
        void callBack();
        void showHot();
        void hideHot();
    }

    public interface MultipleParamInterface{
        void callBack(int code,String one,String two);
    }

}
