package repository

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.loadstate.LoadState
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import versiondata.VersionDataSource

/**
 * The app-version check: the version file names the oldest version code still allowed; an older
 * installed version is TooOld. A failed check counts as Valid, so it never blocks the app.
 */
class VersionRepository(
    private val versionDataSource: VersionDataSource,
    private val context: Context,
) {
    fun getVersion(): Flow<LoadState> = flow {
        val minimum = try {
            versionDataSource.getVersion().appVersionMinimum
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        emit(if (minimum != null && minimum > versionCode()) LoadState.TooOld else LoadState.Valid)
    }

    private fun versionCode(): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
