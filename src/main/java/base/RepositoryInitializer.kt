/*
 * Every invoke returns NvrRepository.shared(), so all screens using it get the same repository.
 */
package base

import android.app.Activity
import repository.NvrRepository

/** Lazy initializer of a screen's [NvrRepository]: the shared one. The activity is not kept. */
class RepositoryInitializer(activity: Activity) : () -> NvrRepository {
    override fun invoke(): NvrRepository = NvrRepository.shared()
}
