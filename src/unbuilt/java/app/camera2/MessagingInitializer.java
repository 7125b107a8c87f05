package app.camera2;

import com.google.firebase.messaging.FirebaseMessaging;

import logging.Logger;

public final class MessagingInitializer implements C5.a_2 {
  public static final Logger logger = new Logger(MessagingInitializer.class.getSimpleName(), 1);
  public final g4.s_2 tokenStore = new g4.s_2(h4.c_2.b);
  public final g4.l_2 tokenRepository = new g4.l_2(tokenStore);

  public MessagingInitializer() {
    FirebaseMessaging messagingInstance = FirebaseMessaging.getInstance();
    // Requests the messaging token on the messaging executor and listens for the result
    w1.h_2 taskSource = new w1.h_2();
    m2.m_2 tokenRequest = new m2.m_2(messagingInstance, taskSource, 0);
    messagingInstance.f.execute(tokenRequest);
    J0.b_2 listener = new J0.b_2(1, this);
    taskSource.a.b(listener);
  }

  @Override
  public final B5.a_2 getKoin() {
    return h1.a_2.o();
  }
}
