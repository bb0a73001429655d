package app.bluetooth.ui;

import com.fenverex.amazfitbipbuttonmaster.BtButtonController;

/**
 * Function reference to {@code vibration()}: writes level 3 to the controller's alert characteristic.
 */
public final class VibrationAction extends f7.f_2 implements e7.a_2 {

    public VibrationAction(Object receiver) {
        // Arity 0 with this name and signature binds the no-argument void vibration method of
        // BtButtonController.
        super(0, (Object)receiver, BtButtonController.class, "vibration", "vibration()V");
    }

    @Override
    public final Object a() {
        BtButtonController controller = (BtButtonController)super.q;
        controller.writeData(controller.immediateAlertUuid, controller.alertLevelUuid, new byte[]{3});
        return w6.g_2.a;
    }
}
