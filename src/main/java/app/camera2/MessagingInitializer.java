/*
 * Starts an asynchronous fetch of the Firebase messaging token as soon as an instance is
 * constructed. It publishes the token through the read-only token flow. Collectors see null until
 * the fetch completes successfully, and only then the token string. getKoin ties the component to
 * the global Koin container.
 */
package app.camera2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import logging.Logger;

public final class MessagingInitializer implements KoinComponent {
  public static final Logger logger = new Logger(MessagingInitializer.class.getSimpleName(), 1);
  /**
   * Private-in-spirit backing flow. Only the completion listener writes to it, and at most once
   * per instance.
   */
  public final MutableStateFlow<String> mutableToken = StateFlowKt.MutableStateFlow(null);
  /**
   * Read-only view of mutableToken, so outside code can observe the token but not set it.
   */
  public final StateFlow<String> token = FlowKt.asStateFlow(mutableToken);

  public MessagingInitializer() {
    FirebaseMessaging messagingInstance = FirebaseMessaging.getInstance();
    // Requests the messaging token on the messaging executor and listens for the result
    Task<String> tokenTask = messagingInstance.getToken();
    // A token that could not be fetched leaves the flow at null.
    OnCompleteListener<String> listener = task -> {
      if (task.isSuccessful()) {
        // Runs on the task's completion thread. StateFlow.setValue accepts calls from any thread.
        mutableToken.setValue(task.getResult());
      }
    };
    tokenTask.addOnCompleteListener(listener);
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
