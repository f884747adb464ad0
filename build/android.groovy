// Android build steps for Maven (run by gmavenplus at generate-sources, after Maven resolved the test scope):
// 1. each AAR is unpacked and Maven's artifact points at its classes.jar, so javac, kotlinc and surefire see it;
// 2. Debian's aapt makes R (the app's and, named by their manifests, the libraries' packages) and the resource apk that Robolectric loads;
// 3. stubs/android and the generated R are compiled beside src/main/java.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def out = new File(project.build.directory)
def aars = new File(out, 'aars')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'

def resDirs = []
def packages = new LinkedHashSet<String>()
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def f = new File(dir, e.name)
                if (e.directory) { f.mkdirs(); return }
                f.parentFile.mkdirs()
                f.withOutputStream { it << zip.getInputStream(e) }
            }
        }
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    }
    a.file = jar
    a.artifactHandler = handler
    if (a.scope in ['compile', 'runtime']) {
        def res = new File(dir, 'res')
        if (res.exists() && res.list().length > 0) resDirs << res
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}

def gen = new File(out, 'generated-sources/aapt')
gen.mkdirs()
def apk = new File(out, 'android/resources.ap_')
apk.parentFile.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-J', gen.path, '-F', apk.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def text = proc.inputStream.text
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + text)
}

project.compileSourceRoots.clear()
project.addCompileSourceRoot(new File(base, 'src/main/java').path)
project.addCompileSourceRoot(new File(base, 'stubs/android').path)
project.addCompileSourceRoot(gen.path)
