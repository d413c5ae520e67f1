package unnamed;

// A permission dialog's answer: 1 goes on without the permission, 2 asks for it.
public interface ChoiceCallback {
    void onChoice(int action);
}
