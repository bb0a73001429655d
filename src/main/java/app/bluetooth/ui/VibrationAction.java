/*
 * Kotlin function reference bound to a BtButtonController receiver; the metadata passed to super
 * names the target method and its signature, while invoke casts the stored receiver back and
 * performs the write itself.
 */
package app.bluetooth.ui;

import com.fenverex.amazfitbipbuttonmaster.BtButtonController;

/**
 * Function reference to {@code vibration()}: writes level 3 to the controller's alert characteristic.
 */
public final class VibrationAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

    public VibrationAction(Object receiver) {
        super(0, receiver, BtButtonController.class, "vibration", "vibration()V", 0);
    }

    @Override
    public final Object invoke() {
        BtButtonController controller = (BtButtonController)super.receiver;
        controller.writeData(controller.getUUID_SERVICE_IMMEDIA(), controller.getUUID_SERVICE_ALERTLEVEL(), new byte[]{3});
        return kotlin.Unit.INSTANCE;
    }
}
