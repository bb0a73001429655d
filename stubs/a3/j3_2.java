// Stand-in for the consent SDK's delayed task; kind 2 ends a consent form load that is still
// pending when its time is up, reporting a timeout to the form's failure listener.
package a3;

public final class j3_2 implements Runnable {
    public final int a;
    public final Object b;

    public j3_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        if (a == 2) {
            f4.h_2 pending = ((f4.i_2) b).i.getAndSet(null);
            if (pending != null) {
                pending.b.a(new f4.q0_2("Consent form load timed out.", 4).a());
            }
        }
    }
}
