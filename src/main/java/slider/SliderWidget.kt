package slider

typealias SliderWidget = app.slider.SliderFieldBinder
