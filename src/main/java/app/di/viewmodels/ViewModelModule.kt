/*
 * Gives each view-model owner its own SearchOptionsViewModel, built without injected dependencies.
 */
package app.di.viewmodels

import net.rendadex.mobile.ui.search.SearchOptionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The screens' view models. */
val viewModelModule = module {
    viewModel { SearchOptionsViewModel() }
}
