// Stand-in for the maker's SDK register-model task (decompiled under app.command and
// app.request; callers point here): registers a model with the device and waits for the model's
// answer under the task UUID.
package app.command;

import app.garbetra.callbacks.ClientTask;
import app.garbetra.callbacks.DravoRiaProfile;
import app.vendor.VendorResponse;

public final class RegisterModelCommand extends ClientTask {
    public final DravoRiaProfile profile;

    /** model: 0 listening-mode query, 2 TTS. */
    public RegisterModelCommand(DravoRiaProfile profile, java.util.UUID uuid, int model) {
        super(model, uuid);
        this.profile = profile;
    }

    @Override
    public void run() {
        super.run();
        startSubTask(false);
        VendorResponse response = profile.getVendorClient().registerModel(type);
        if (response.status != 0) {
            stopSubTask();
        } else {
            waitTaskComplete();
        }
        profile.removeTask(this);
        profile.notifyOperationComplete(type == 2 ? 2 : 0x0D, (byte) getTaskStatus());
    }
}
