// Stand-in: The Trial Monolith's ISoulBypass.
package io.github.kosianodangoo.trialmonolith.api.mixin;

public interface ISoulBypass {
    void the_trial_monolith$setShouldBypass(boolean shouldBypass);
}
