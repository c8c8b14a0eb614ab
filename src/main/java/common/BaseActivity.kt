/*
 * Supplies a custom view-model factory that every viewModels() call in the activity uses. The
 * factory matches the requested class exactly and builds each view model, giving it its repository
 * where it has one. Service addresses and the Tenor key are read from system properties.
 * mainViewModel is held here so subclasses share one instance for the activity.
 */
package common

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import repository.RedditRepository
import repository.TemplateRepository
import repository.TenorRepository

/**
 * Holds the main view model and creates every view model with its repository. The services'
 * addresses and the Tenor key are settings (system properties), defaulting to the real services.
 */
open class BaseActivity : ComponentActivity() {

    /**
     * Created lazily through the factory on first access and kept across configuration changes by
     * the activity's store.
     */
    val mainViewModel: MainViewModel by viewModels()

    /**
     * Overriding the default factory makes plain viewModels() calls use it without being passed a
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            MainViewModel::class.java -> MainViewModel()
            // The repository gets the application context, so it does not hold on to the activity.
            DefaultTemplatesViewModel::class.java -> DefaultTemplatesViewModel(TemplateRepository(applicationContext))
            RedditTemplatesViewModel::class.java ->
                RedditTemplatesViewModel(RedditRepository(System.getProperty("reddit.url", "https://www.reddit.com")))
            StorageViewModel::class.java -> StorageViewModel()
            TenorGifTemplatesViewModel::class.java -> TenorGifTemplatesViewModel(
                TenorRepository(System.getProperty("tenor.url", "https://tenor.googleapis.com"), System.getProperty("tenor.key", ""))
            )
            else -> throw IllegalArgumentException("Unknown view model $modelClass")
        } as T
    }
}
