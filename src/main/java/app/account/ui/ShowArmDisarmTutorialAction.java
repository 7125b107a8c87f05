package app.account.ui;

import app.ui.arm.ArmTutorialHolder;

import screens.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The value of kind selects the action. 0 builds the account list adapter for the fragment's
 * selected tenant; any other value shows the tutorial dialog tagged "ArmDisarmTutorial".
 */
public final class ShowArmDisarmTutorialAction implements Function0 {
    public final CloudAccountFragment fragment;
    public final int kind;
    public ShowArmDisarmTutorialAction(CloudAccountFragment cloudAccountFragment, int kind) {
        this.kind = kind;
        this.fragment = cloudAccountFragment;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return new AccountListAdapter((BaseActivity) this.fragment.requireActivity(), this.fragment.selectedTenant);
            }
            default: {
                new ArmTutorialHolder(this.fragment.requireContext()).show(this.fragment.getParentFragmentManager(), "ArmDisarmTutorial");
                return Unit.INSTANCE;
            }
        }
    }
}
